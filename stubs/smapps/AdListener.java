// Stand-in for the ad SDK, which is not to be had: the listener RaceGameCanvas implements.
package smapps;

public interface AdListener {

	// Called by the ad manager with an event such as AdManager.closedEvent
	void onAdCallback(int callbackValue);
}
