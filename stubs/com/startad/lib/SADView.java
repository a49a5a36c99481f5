// Stand-in for the second ad network's banner (the service is not rebuilt here): nothing
// creates one, so only destroy() is called on it.
package com.startad.lib;

public class SADView {
	public void destroy() {
	}
}
