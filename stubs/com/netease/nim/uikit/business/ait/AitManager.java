// Stand-in for the NetEase IM UI kit (com.netease.nim.uikit, never published), the screens of an outside chat
// service: follows @mentions typed into an input. Mentions pick members of a team; without a team (tid null), as
// this app uses it, there is no one to pick, so it leaves the text as typed.
package com.netease.nim.uikit.business.ait;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

public class AitManager implements TextWatcher {

    public AitManager(Context context, String tid, boolean robot) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
