/*
 * Opens the Play Store page for the production build of the running app. It swaps the dev or hml
 * marker in the package name for the prd one, then builds a view intent on the store URL. It
 * prefers the activity owned by com.android.vending, and otherwise lets the system pick a handler.
 */
package br.com.brabeza.cockpit.core.utils.permissions

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import br.com.brabeza.webmotorsrevendedor.production.R
import java.util.regex.Pattern

object PlayStoreUtil {
    @JvmStatic
    fun openPlayStore(context: Context) {
        var packageName = context.packageName
        // Dev is checked before hml, so at most one marker is replaced. Pattern.compile treats the
        // resource text as a regular expression.
        if (packageName.contains(context.getString(R.string.enviroment_dev))) {
            val pattern = Pattern.compile(context.getString(R.string.enviroment_dev))
            packageName = pattern.matcher(packageName).replaceAll(context.getString(R.string.enviroment_prd))
        } else if (packageName.contains(context.getString(R.string.enviroment_hml))) {
            val pattern = Pattern.compile(context.getString(R.string.enviroment_hml))
            packageName = pattern.matcher(packageName).replaceAll(context.getString(R.string.enviroment_prd))
        }
        val appIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("${context.getString(R.string.url_playstore)}$packageName")
        )
        // Flags 0 lists every activity that can handle the URL, not only the default one.
        val resolveInfos = context.packageManager.queryIntentActivities(appIntent, 0)
        for (resolveInfo in resolveInfos) {
            if (resolveInfo.activityInfo.applicationInfo.packageName != "com.android.vending") {
                continue
            }
            val componentName = ComponentName(
                resolveInfo.activityInfo.applicationInfo.packageName,
                resolveInfo.activityInfo.name
            )

            // FLAG_ACTIVITY_NEW_TASK is needed whenever the context is not an Activity.
            appIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            appIntent.component = componentName
            context.startActivity(appIntent)
            return
        }
        // Fallback with the same URL but no fixed component or flags, reached when no
        // com.android.vending activity resolves.
        context.startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("${context.getString(R.string.url_playstore)}$packageName")
            )
        )
    }
}
