package assist;

/**
 * Helper of the comment input that the comment screens keep a reference to while the keyboard
 * opens and closes.
 */
public class CommentFragmentHelper {
}
