/*
 * Shows the about screen using two text views whose layout text is reparsed as HTML. The second
 * view is extended with the installed app's versionName and made link-clickable, and taps on the
 * first go to AboutMeQqClickListener. joinQqGroup opens a group-join link through a custom URI
 * scheme and reports whether any activity accepted it.
 */
package cn.com.lanrerex.patient.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import cn.com.lanrerex.patient.base.BaseActivity;
import cn.com.lanrerex.patient.common.DebugLog;

import com.lanrerex.kkol.R;

public class AboutMeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about_me);
        setHeadTitle(R.string.aboutme);

        TextView tvAboutMe = (TextView) findViewById(R.id.textView1);
        TextView tvAboutSth = (TextView) findViewById(R.id.textView2);
        // Reparses the text from the layout as HTML so that markup in the string resource is
        // rendered.
        tvAboutMe.setText(Html.fromHtml(tvAboutMe.getText().toString()));
        tvAboutMe.setOnClickListener(new AboutMeQqClickListener(this));
        try {
            PackageInfo info = getPackageManager().getPackageInfo(this.getPackageName(), 0);
            // Newlines become <br> because Html.fromHtml treats plain line breaks as whitespace;
            // the version line is appended after them.
            String text = tvAboutSth.getText().toString().replace("\n", "<br>") + "<br>当前版本：" + info.versionName;
            tvAboutSth.setText(Html.fromHtml(text));
            // LinkMovementMethod makes the links in the parsed HTML respond to taps.
            tvAboutSth.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            // A failed package lookup is only logged, and the second view keeps its text from the
            // layout unparsed.
            DebugLog.logException(e);
        }
    }

    public boolean joinQqGroup(String key) {
        Intent intent = new Intent();
        // The key is concatenated unencoded after k%3D, inside the already encoded url parameter
        // of the custom-scheme URI.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3D" +
                "android%26k%3D" + key));
        try {
            // startActivity throws when no activity handles the scheme; that case returns false
            // instead of crashing.
            startActivity(intent);
            return true;
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持 
            return false;
        }
    }
}
