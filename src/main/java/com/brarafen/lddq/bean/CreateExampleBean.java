package com.brarafen.lddq.bean;

import java.io.Serializable;

/**
 * A DIY template; id picks the model image ic_create_model_&lt;id&gt;.
 */
public class CreateExampleBean implements Serializable {
    public int id;
}
