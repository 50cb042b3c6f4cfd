package app.data;

/**
 * The room a transfer failure is reported for.
 */
public class RoomInfo {
}
