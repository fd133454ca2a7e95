// Stand-in for Tencent IM SDK's TIMElem: the base of a message's elements.
package com.tencent.imsdk;

/**
 * Empty here, while the IM SDK's TIMElem has getType().
 */
public class TIMElem {
}
