// Stand-in for the Umeng social SDK, which no registry serves: sharing and third-party sign-in are
// not rebuilt, so nothing is shared and every sign-in ends cancelled. What a share concerned.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
