/*
 * Counts down from a start time in steps of interval milliseconds (100 by default) on a
 * java.util.Timer thread. start calls onStart, cancels any earlier timer, then calls onTick at
 * once and after each interval while time remains. When time runs out it stops the timer and calls
 * onFinish. cancel2 stops the countdown early.
 */
package ad.adapter4;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 自定义倒计时类
 */
public class CountdownTimer {
    public long remaining; // 剩余时间(毫秒)
    public long interval = 100; // 间隔(毫秒)
    public CountdownCallback callback; // 回调接口
    public Timer timer; // 定时器

    // 构造函数
    public CountdownTimer(long timeout,CountdownCallback callback) {
        this.remaining = timeout;
        this.callback = callback;
    }

    public void cancel2(){
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // 启动倒计时
    public CountdownTimer start() {
        if (callback != null) callback.onStart();
        cancel2();
        final Timer t = new Timer();
        // The field lets cancel2 stop this timer, while the task cancels the captured t so it ends
        // its own timer even if the field has been replaced.
        timer = t;
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                if (remaining > 0) {
                    if (callback != null) callback.onTick(remaining);
                } else {
                    // 倒计时结束
                    t.cancel();
                    // Cancelling the Timer also ends its background thread.
                    if (callback != null) callback.onFinish();
                }
                // Each run subtracts one interval after reporting, so 250 ms gives ticks at 250,
                // 150 and 50, then finishes when the value reaches -50.
                remaining -= interval;
            }
        }, 0, interval);
        return this;
    }

    // 倒计时回调接口
    public static interface CountdownCallback {
        public void onStart();

        public void onTick(long remaining);

        public void onFinish();
    }

}
