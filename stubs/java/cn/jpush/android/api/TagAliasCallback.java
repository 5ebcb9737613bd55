// Stand-in for the JPush client SDK, which no registry serves: answers setAliasAndTags (0 = stored).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	void gotResult(int status, String alias, Set<String> tags);
}
