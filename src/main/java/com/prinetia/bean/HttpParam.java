package com.prinetia.bean;

import com.prinetia.util.AESUtils;
import com.prinetia.util.GsonUtil;

public class HttpParam {
    String careUMsg;
    public HttpParam(){
    }
    /**
     * Stores the output of AESUtils.encrypt(json). setCareUMsg stores its argument unchanged, and
     * the no-arg constructor leaves the field null.
     */
    public HttpParam(String json){
        careUMsg = AESUtils.encrypt(json);
    }

    public String getCareUMsg() {
        return careUMsg;
    }

    public HttpParam setCareUMsg(String careUMsg) {
        this.careUMsg = careUMsg;
        return this;
    }

    @Override
    public String toString() {
        return GsonUtil.GsonString(this);
    }
}
