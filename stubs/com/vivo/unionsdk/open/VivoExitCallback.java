// Stand-in for the vivo union SDK, which can't be had here: only what the bridge calls.
package com.vivo.unionsdk.open;

public interface VivoExitCallback
{
	void onExitConfirm();

	void onExitCancel();
}
