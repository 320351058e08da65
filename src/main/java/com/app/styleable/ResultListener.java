/*
 * Callback receiving a result info together with an untyped extra object.
 */
package com.app.styleable;

public interface ResultListener {
    void onResult(ResultInfo result, Object thirdParty);
}
