package app.main.listener;

import com.brarafen.lddq.bean.SetOperationBean;

/** Host of a list fragment: runs the download action a row asks for. */
public interface OperationListener {
    void setOperation(SetOperationBean bean);
}
