/*
 * A final class with no fields, exposing setters for a file id, segment index, optional data and a
 * last-segment flag.
 */
package pdf417;

public final class Pdf417ExtraMetadata {
    public void setFileId(String fileId) {
    }

    public void setSegmentIndex(int segmentIndex) {
    }

    public void setOptionalData(int[] optionalData) {
    }

    public void setLastSegment(boolean lastSegment) {
    }
}
