/*
 * Checks the server for a newer app version and acts on the result code it returns. doInBackground
 * calls FlightDataApi.checkVersion, and onPostExecute handles the result. Code 1 saves the version
 * and its upgrade data, sends the new-version broadcast and opens VersionUpdate with the same
 * extras About uses. Code 2 clears the saved upgrade data and shows an up-to-date toast, and any
 * other code is only logged.
 */
package com.talvonia.view;

import android.content.Context;
import android.content.Intent;

import com.talvonia.common.VersionPreferences;
import com.talvonia.control.SafeAsyncTask;
import com.talvonia.httpdata.VersionUp;
import com.talvonia.net.FlightDataApi;
import com.talvonia.utility.method.AppUtils;
import com.talvonia.utility.method.LogUtil;

public class CheckVersionTask extends SafeAsyncTask<Void, Void, VersionUp>
{
    final About about;
    private final String TAG="FlightManager_CheckUpdateTask";
    private Context context;

    public CheckVersionTask(About about,Context context)
    {
        // The message is handed to SafeAsyncTask along with the context.
        super(context, "正在检测新版本...");
        this.about = about;
        this.context = context;
    }

    @Override
    protected VersionUp doInBackground(Void... params)
    {
        return FlightDataApi.checkVersion(context);
    }

    @Override
    protected void onPostExecute(VersionUp result)
    {
        // The superclass handling runs before the result is acted on.
        super.onPostExecute(result);
        if(1 == result.code)
        {
            // Saving here lets About show the upgrade and open VersionUpdate straight from its
            // saved data the next time the button is pressed.
            VersionPreferences.saveNewVersion(about,result);
            VersionPreferences.saveVersionUp(about,result);
            AppUtils.sendBroadcast(about,"com.talvonia.action.newversion",null,null);
            Intent intent = new Intent(about,VersionUpdate.class);
            intent.putExtra("desc", result.getDesc());
            intent.putExtra("ver", result.getVer());
            intent.putExtra("url", result.getUrl());
            intent.putExtra("des", result.getDes());
            about.startActivity(intent);
        }
        else if(2 == result.code)
        {
            // Clearing the saved upgrade data keeps a stale update from being offered again.
            VersionPreferences.saveVersionUp(about, null);
            AppUtils.showToast("已是最新版本，谢谢使用！",about);
            LogUtil.debug(TAG,"NO new version~~~~");
        }
        else
            LogUtil.debug(TAG,"something strange happened when check the version update ~~~~");
    }
}
