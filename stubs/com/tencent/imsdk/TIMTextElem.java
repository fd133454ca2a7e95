// Stand-in for Tencent IM SDK's TIMTextElem: an element carrying a text.
package com.tencent.imsdk;

public class TIMTextElem extends TIMElem {

    private String mText;

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
