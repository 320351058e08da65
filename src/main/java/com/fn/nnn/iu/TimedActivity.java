/*
 * Sets the sleep timer. Each tapped row clears all options, stores a code under TIMEING_TYPE,
 * passes a duration to musicPlayer.setSleepTimer and selects its own option. The codes are 0 for
 * off, 1 to 5 for the 5, 10, 15, 30 and 60 minute options, and 6 for custom. refreshData maps the
 * stored code back to a selected option, and a custom popup's dismiss calls it too.
 * onProgressChanged shows the remaining time while it is positive and otherwise selects off.
 */
package com.fn.nnn.iu;

import android.os.RemoteException;
import android.view.MotionEvent;
import android.view.View;

import com.app.styleable.BaseActivity;
import com.app.styleable.MusicApplication;
import com.app.styleable.PrefsUtil;
import com.app.styleable.TimeFormatter;
import com.app.styleable.TimedBinding;
import com.app.styleable.TimedPresenter;
import com.fn.nnn.iu.bdialog.JishiPopup;
import com.happymusic.music.downloader.free.online.offline.music.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class TimedActivity extends BaseActivity<TimedPresenter> implements View.OnClickListener {

    public TimedBinding binding;

    public JishiPopup timerPopup;

    @Override
    public void initPresenter() {
        activityComponent.injectTimedActivity(this);
    }

    @Override
    public void initView() {
        super.initView();
        // All seven rows share onClick, which tells them apart by view id.
        binding.customRow.setOnClickListener(this);
        binding.offRow.setOnClickListener(this);
        binding.min5Row.setOnClickListener(this);
        binding.min10Row.setOnClickListener(this);
        binding.min15Row.setOnClickListener(this);
        binding.min30Row.setOnClickListener(this);
        binding.min60Row.setOnClickListener(this);
    }

    @Override
    public View getContentLayout() {
        this.binding = TimedBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onClick(View v) {
        // Every option is cleared first so that only the tapped one ends up selected. The custom
        // row clears them too, before its popup shows; closing the popup restores the saved one.
        binding.offOption.setSelected(false);
        binding.min5Option.setSelected(false);
        binding.min10Option.setSelected(false);
        binding.min15Option.setSelected(false);
        binding.min30Option.setSelected(false);
        binding.min60Option.setSelected(false);
        binding.customOption.setSelected(false);
        switch (v.getId()) {
            case R.id.k2:
                // Each fixed option stores its code before calling the player, so the choice is
                // saved even if the remote call throws. Here the code is 2 and 10 * 60 gives 600.
                PrefsUtil.putInt(MusicApplication.getInstance(), "TIMEING_TYPE", 2);
                binding.min10Option.setSelected(true);
                try {
                    musicPlayer.setSleepTimer(10 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.k3:
                PrefsUtil.putInt(MusicApplication.getInstance(), "TIMEING_TYPE", 3);
                binding.min15Option.setSelected(true);
                try {
                    musicPlayer.setSleepTimer(15 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.k4:
                PrefsUtil.putInt(MusicApplication.getInstance(), "TIMEING_TYPE", 4);
                binding.min30Option.setSelected(true);
                try {
                    musicPlayer.setSleepTimer(30 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.k5:
                // The 5-minute case stores code 1, not its id's place in the switch, matching case
                // 1 in refreshData.
                PrefsUtil.putInt(MusicApplication.getInstance(), "TIMEING_TYPE", 1);
                binding.min5Option.setSelected(true);
                try {
                    musicPlayer.setSleepTimer(5 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.k6:
                PrefsUtil.putInt(MusicApplication.getInstance(), "TIMEING_TYPE", 5);
                binding.min60Option.setSelected(true);
                try {
                    musicPlayer.setSleepTimer(60 * 60);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.kd:
                PrefsUtil.putInt(MusicApplication.getInstance(), "TIMEING_TYPE", 0);
                binding.offOption.setSelected(true);
                try {
                    // Off stores code 0 and passes -1 to the player.
                    musicPlayer.setSleepTimer(-1);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.k9:
                // The popup is built once; its dismiss calls refreshData, which reselects whatever
                // TIMEING_TYPE holds after onTimerSet has run or been skipped.
                if (timerPopup == null) {
                    timerPopup = new JishiPopup(this);
                    timerPopup.setListener(timer -> onTimerSet(timer));
                    timerPopup.setOnDismissListener(dialog -> refreshData());
                }
                timerPopup.show();
                break;
        }
    }

    private void onTimerSet(long timer) {
        // A zero timer is ignored, leaving the player and the saved code untouched. The popup's
        // dismiss then selects the saved option again.
        if (timer == 0) {
            return;
        }
        try {
            // Any non-zero value from the popup goes to the player unchanged, and then code 6 is
            // stored.
            musicPlayer.setSleepTimer(timer);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        PrefsUtil.putInt(MusicApplication.getInstance(), "TIMEING_TYPE", 6);
        binding.customOption.setSelected(true);
    }

    @Override
    public void onProgressChanged(long progress) {
        super.onProgressChanged(progress);
        if (isFinishing()) {
            return;
        }
        // Remaining time is shown only while positive. Zero or below hides it: the timer ended
        // or was turned off, and the service keeps TIMEING_TYPE 0 (off).
        if (progress > 0) {
            binding.timeText.setText(TimeFormatter.formatTime(progress));
            binding.timeText.setVisibility(View.VISIBLE);
        } else {
            binding.timeText.setVisibility(View.INVISIBLE);
            for (View option : new View[]{binding.min5Option, binding.min10Option, binding.min15Option, binding.min30Option, binding.min60Option, binding.customOption}) {
                option.setSelected(false);
            }
            binding.offOption.setSelected(true);
        }
    }

    @Override
    public void refreshData() {


        // Selects one option without clearing the others, so it depends on earlier clearing. A
        // missing value defaults to 0 (off), and an unknown code selects nothing. Example: a
        // stored 3 selects min15Option.
        switch (PrefsUtil.getInt(this, "TIMEING_TYPE", 0)) {
            case 0:
                binding.offOption.setSelected(true);
                break;
            case 1:
                binding.min5Option.setSelected(true);
                break;
            case 2:
                binding.min10Option.setSelected(true);
                break;
            case 3:
                binding.min15Option.setSelected(true);
                break;
            case 4:
                binding.min30Option.setSelected(true);
                break;
            case 5:
                binding.min60Option.setSelected(true);
                break;

            case 6:
                binding.customOption.setSelected(true);
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Every touch is reported first, then dispatched normally.
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }
}
