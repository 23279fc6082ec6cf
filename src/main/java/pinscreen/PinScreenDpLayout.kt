package pinscreen

/** The pin screen's layout in dp; only cast to by DelayedActionRunnable kind 7. */
class PinScreenDpLayout
