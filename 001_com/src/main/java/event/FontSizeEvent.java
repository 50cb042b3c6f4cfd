package event;

/**
 * EventBus event: the reading font size (preference font_size) changed.
 */
public class FontSizeEvent {
}
