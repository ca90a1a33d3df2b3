package mvvm.data;

/** LiveData payload carrying a server Response. */
public class ResponseWrapper {
    public Object response;

    public ResponseWrapper() {
    }

    public ResponseWrapper(Object response) {
        this.response = response;
    }
}
