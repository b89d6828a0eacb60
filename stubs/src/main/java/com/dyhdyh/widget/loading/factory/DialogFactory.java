// Stand-in for the android-loading library's factory.DialogFactory: builds the dialog that
// LoadingDialog shows and puts its message in it.
package com.dyhdyh.widget.loading.factory;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;

public interface DialogFactory<D extends Dialog> {

    D onCreateDialog(Context context);

    void setMessage(D dialog, CharSequence message);

    @StyleRes
    int getAnimateStyleId();
}
