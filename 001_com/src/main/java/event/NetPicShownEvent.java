package event;

/**
 * EventBus event: the network-picture mode (preference net_pic_show) was switched on, so lists
 * redraw their images.
 */
public class NetPicShownEvent {
}
