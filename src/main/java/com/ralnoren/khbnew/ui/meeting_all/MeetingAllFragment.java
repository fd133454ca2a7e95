package com.ralnoren.khbnew.ui.meeting_all;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralnoren.khbnew.R;
import com.ralnoren.khbnew.ui.home_all.PlanNewFragment;
import com.ralnoren.khbnew.widget.Common.HeaderView;

/**
 * The meeting tab: the company's conferences, as in PlanNewFragment. Its container is published
 * through the static id, into which tablet screens (a conference's details, invitation QR code,
 * corporate contacts) are added.
 */
public class MeetingAllFragment extends PlanNewFragment {
    /**
     * Static, so other screens can find this container without holding a reference to the
     * fragment.
     */
    public static int id = R.id.frame_meeting_all;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_meeting_all, container, false);
        ((HeaderView) view.findViewById(R.id.header_view)).setHeader(getString(R.string.main_tab_meeting));
        // The list is given the same container id that tablet screens are added into.
        initList(view, id);
        return view;
    }
}
