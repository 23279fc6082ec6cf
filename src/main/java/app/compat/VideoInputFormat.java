package app.compat;

/** The video input format an analytics sink is told of (only passed along). */
public class VideoInputFormat {
}
