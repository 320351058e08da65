/*
 * Finds the sleep-timer layout's views once from its root. These are the remaining-time text and,
 * for each choice (off, 5, 10, 15, 30, 60 minutes, custom), a row and its option mark. inflate
 * builds activity_timed with no parent.
 */
package com.app.styleable;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.happymusic.music.downloader.free.online.offline.music.R;

/**
 * View binding of the sleep-timer screen's layout: a row and its option mark per choice.
 */
public class TimedBinding {
    public final View root;
    public final TextView timeText;
    public final View offRow;
    public final View min5Row;
    public final View min10Row;
    public final View min15Row;
    public final View min30Row;
    public final View min60Row;
    public final View customRow;
    public final View offOption;
    public final View min5Option;
    public final View min10Option;
    public final View min15Option;
    public final View min30Option;
    public final View min60Option;
    public final View customOption;

    public TimedBinding(View root) {
        this.root = root;
        timeText = root.findViewById(R.id.timed_left);
        // Rows and options pair only by field name. The row ids do not follow the minutes
        // (min10Row is k2, min30Row is k4), so check these lines before moving a choice.
        offRow = root.findViewById(R.id.kd);
        min5Row = root.findViewById(R.id.k5);
        min10Row = root.findViewById(R.id.k2);
        min15Row = root.findViewById(R.id.k3);
        min30Row = root.findViewById(R.id.k4);
        min60Row = root.findViewById(R.id.k6);
        customRow = root.findViewById(R.id.k9);
        // Option ids do follow the choice, such as timed_5 for min5Option.
        offOption = root.findViewById(R.id.timed_off);
        min5Option = root.findViewById(R.id.timed_5);
        min10Option = root.findViewById(R.id.timed_10);
        min15Option = root.findViewById(R.id.timed_15);
        min30Option = root.findViewById(R.id.timed_30);
        min60Option = root.findViewById(R.id.timed_60);
        customOption = root.findViewById(R.id.timed_custom);
    }

    public static TimedBinding inflate(LayoutInflater inflater) {
        return new TimedBinding(inflater.inflate(R.layout.activity_timed, null, false));
    }

    public View getRoot() {
        return root;
    }
}
