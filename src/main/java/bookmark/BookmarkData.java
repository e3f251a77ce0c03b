/*
 * Parses a bookmark file into four int position fields with a hand-written protobuf reader. PARSER
 * reads tags until readTag returns 0 at the end of the input. It stores varint fields 1 to 4 and
 * skips every other field, so a field that is absent stays 0.
 */
package bookmark;

import com.google.protobuf.CodedInputStream;

import java.io.IOException;
import java.io.InputStream;

import proto.MessageParser;

/**
 * A bookmark file: a protobuf message holding the reading position (fields 1 to 4: chapter,
 * paragraph, element, character; unknown fields are skipped).
 */
public class BookmarkData {
    public static final MessageParser<BookmarkData> PARSER = new MessageParser<BookmarkData>() {
        @Override
        public BookmarkData parseFrom(InputStream in) throws IOException {
            CodedInputStream input = CodedInputStream.newInstance(in);
            BookmarkData data = new BookmarkData();
            // A tag is the field number shifted left three bits plus the wire type. Field 1 as a
            // varint gives 1<<3|0 = 8, and field 4 gives 32.
            for (int tag = input.readTag(); tag != 0; tag = input.readTag()) {
                // A field that comes twice keeps its last value.
                switch (tag) {
                    case 8:
                        data.chapterIndex = input.readInt32();
                        break;
                    case 16:
                        data.paragraph = input.readInt32();
                        break;
                    case 24:
                        data.element = input.readInt32();
                        break;
                    case 32:
                        data.charIndex = input.readInt32();
                        break;
                    default:
                        // Field 1 sent with another wire type has a different tag (10 when
                        // length-delimited) and is skipped like an unknown field.
                        input.skipField(tag);
                }
            }
            return data;
        }
    };

    public int chapterIndex;
    public int paragraph;
    public int element;
    public int charIndex;
}
