/*
 * Centered popup with one text field that creates a new song list or renames an existing one,
 * depending on what showSongList was given. The ok button asks mPresenter to do the work. The
 * popup stays open until onSongListCreated or onSongListUpdated is called, and each of these
 * dismisses it.
 */
package com.fn.nnn.iu.bdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.styleable.AdPopupConfig;
import com.app.styleable.AdPopupListener;
import com.app.popup.BasePopup;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.library.musicplay.greendao.SongListEntity;

/**
 * 新建歌单
 */
public class XinjianPopup  extends BasePopup<AdPopupConfig> implements AdPopupListener {
    @BindView(R.id.i7)
    public EditText mEtName;

    /**
     * Null means create mode and a list means rename mode. It is set only through showSongList.
     */
    public SongListEntity editingList;

    public XinjianPopup(Context context) {
        super(context);
        setPopupGravity(Gravity.CENTER);
        setAutoShowInputMethod(mEtName, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fz;
    }

    @Override
    public void registerEvents() {
        // Registers this popup with mEventBinder.
        mEventBinder.register(this);
    }

    @Override
    public void unregisterEvents() {
    }

    @Override
    public void initView(View view) {
    }

    @OnClick
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.a1_:
                if (editingList == null) {
                    // The typed text is passed as is; an empty field is sent without any check
                    // here.
                    mPresenter.createSongList(mEtName.getText().toString());
                } else {
                    mPresenter.renameSongList(editingList, mEtName.getText().toString());
                }
                break;
            case R.id.a10:
                dismiss();
                break;
        }
    }

    @Override
    public void onSongListCreated(SongListEntity songListEntity) {
        // Closes after the create is reported, not when ok is tapped.
        dismiss();
    }

    @Override
    public void onSongListUpdated(SongListEntity songListEntity) {
        dismiss();
    }

    /**
     * Call before showing. A non-null list prefills its name for renaming, and null clears the
     * field for a new list; the view is refreshed in both cases.
     */
    public void showSongList(SongListEntity editingList) {
        this.editingList = editingList;
        if (editingList != null) {
            mEtName.setText(editingList.getName());
        } else {
            mEtName.setText("");
        }
        refreshView();
    }
}
