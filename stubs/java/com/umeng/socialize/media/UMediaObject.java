// Stand-in for the Umeng social SDK, which no registry serves: sharing and third-party sign-in are
// not rebuilt, so nothing is shared and every sign-in ends cancelled. Something that can be shared.
package com.umeng.socialize.media;

public interface UMediaObject {
}
