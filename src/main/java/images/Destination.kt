package images

/** A navigation request sent to the host; action 1 recreates the screen (e.g. after a language change). */
class Destination(val action: Int)
