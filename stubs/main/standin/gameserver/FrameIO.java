// Stand-in for the game server (no poker engine): reads and writes the client's binary frames.
// Reading mirrors SocketConnection.readMessage (flag byte, class id, receiver id, length, optional
// compressed length, body); writing uses the project's Frame and BinaryFrameEncoder, uncompressed.
package standin.gameserver;

import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.BinaryFrameEncoder;
import com.bralanor.platform.libgdxlibrary.utils.socket.socketutils.Frame;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

final class FrameIO {

    private FrameIO() {
    }

    /**
     * Reads one frame; throws EOFException when the peer has gone.
     */
    static Frame read(DataInputStream in) throws IOException {
        int flags = in.readUnsignedByte();
        boolean jumbo = (flags & 0x80) != 0;
        boolean compressed = (flags & 0x40) != 0;
        int classID = in.readInt();
        long receiverID = in.readLong();
        int length = jumbo ? in.readInt() : in.readUnsignedShort();
        byte[] body = new byte[length];
        if (compressed) {
            byte[] deflated = new byte[jumbo ? in.readInt() : in.readUnsignedShort()];
            in.readFully(deflated);
            Inflater inflater = new Inflater();
            try {
                inflater.setInput(deflated);
                int n = 0;
                while (n < length && !inflater.finished()) {
                    int got = inflater.inflate(body, n, length - n);
                    if (got == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                        break;
                    }
                    n += got;
                }
                if (n != length) {
                    throw new IOException("inflated " + n + " bytes, header says " + length);
                }
            } catch (DataFormatException e) {
                throw new IOException(e);
            } finally {
                inflater.end();
            }
        } else {
            in.readFully(body);
        }
        return new Frame(classID, receiverID, false, body);
    }

    /**
     * Encodes an uncompressed frame; the encoder sets the jumbo bit above 32767 bytes.
     */
    static byte[] encode(int classID, long receiverID, byte[] body) {
        return BinaryFrameEncoder.encode(new Frame(classID, receiverID, false, body));
    }
}
