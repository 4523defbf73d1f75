/*
 * Handles a captcha client's success callback. A true flag schedules a CallbackTask with 5, false
 * and the result string through ExecutorManager.scheduleFuture, passing this adapter rather than
 * the activity. A false flag only calls AppInitializer.getInstance() and ResultLog.record() and
 * schedules nothing.
 */
package app.auth.listener;

import app.init.AppInitializer;
import app.result.ResultLog;
import app.work.CallbackTask;

import com.alicom.fusion.auth.graphauth.FusionGraphAuthActivity;
import com.geetest.gtcaptcha4.alicom.AlicomCaptcha4Client;
import com.nirvana.tools.core.ExecutorManager;

/**
 * 验证成功回调
 */
public final class SuccessListenerAdapter implements AlicomCaptcha4Client.OnSuccessListener
{
    public SuccessListenerAdapter(FusionGraphAuthActivity _activity)
    {
        activity = _activity;
    }

    public final FusionGraphAuthActivity activity;

    @Override
    public void onSuccess(boolean success, final String result)
    {
        if (success)
        {
            //分发线程处理
            ExecutorManager.getInstance().scheduleFuture(new CallbackTask(5, this, false, result));
        }
        else
        {
            AppInitializer.getInstance();
            ResultLog.record();
        }
    }
}
