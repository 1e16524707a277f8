// Stand-in for the Maticoo SDK (com.maticoo.sdk): only the members this project calls.
package com.maticoo.sdk;

import com.zmaticoo.sdk.flow.model.ComponentError;

public interface InitCallback {
    void onSuccess();

    void onFail(ComponentError error);
}
