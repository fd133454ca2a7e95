package com.ralnoren.khbnew.base;

import java.io.Serializable;

/**
 * The server's response envelope: code tells success from failure, msg carries the message.
 */
public class BaseBean implements Serializable {

    /**
     * When the response leaves them out, code stays 0 and msg stays null.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
