/*
 * Fragment whose whole view is a single TextView with fixed text, built in code with no layout
 * file and no use of saved state.
 */
package com.brivitia.app.main.live;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Fragment_tab2 extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getContext is null when the fragment is not attached; onCreateView runs while it is.
        TextView textView = new TextView(this.getContext());
        textView.setText("文字直播");
        return textView;
    }
}
