/*
 * Turns a captcha client's failure callback into a task posted to the main thread. The failure
 * string is parsed as JSON. Code "-14460" posts a DispatchTask with 13. Any other code posts a
 * ResultTask with 6, false and the parsed object. A string that fails to parse posts a
 * CallbackTask with 6, false and the exception. Every branch first calls
 * AppInitializer.getInstance() and ResultLog.record(), then posts through
 * ExecutorManager.postMain.
 */
package app.auth.listener;

import app.dispatch.DispatchTask;
import app.init.AppInitializer;
import app.post.ResultTask;
import app.result.ResultLog;
import app.work.CallbackTask;

import com.alicom.fusion.auth.graphauth.FusionGraphAuthActivity;
import com.geetest.gtcaptcha4.alicom.AlicomCaptcha4Client;
import com.nirvana.tools.core.ExecutorManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 验证失败回调
 */
public final class FailureListenerAdapter implements AlicomCaptcha4Client.OnFailureListener
{
    /**
     * Set once in the constructor and handed to whichever task onFailure posts.
     */
    public final FusionGraphAuthActivity activity;

    public FailureListenerAdapter(FusionGraphAuthActivity _activity)
    {
        activity = _activity;
    }

    @Override
    public void onFailure(final String s)
    {
        final FusionGraphAuthActivity activity = this.activity;
        try
        {
            JSONObject json = new JSONObject(s);
            // optString returns an empty string for a missing key, so a reply without "code" never
            // matches "-14460" and takes the else branch.
            String code = json.optString("code");
            String msg = json.optString("msg");
            if ("-14460".equals(code))
            {
                AppInitializer.getInstance();
                ResultLog.record();
                ExecutorManager.getInstance().postMain(new DispatchTask(activity, 13));
            }
            else
            {
                json.toString();
                AppInitializer.getInstance();
                ResultLog.record();
                ExecutorManager.getInstance().postMain(new ResultTask(6, activity, false, json));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            e.getLocalizedMessage();
            AppInitializer.getInstance();
            ResultLog.record();
            ExecutorManager.getInstance().postMain(new CallbackTask(6, activity, false, e));
        }
    }
}
