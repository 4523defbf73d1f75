/*
 * A no-argument action with two unrelated jobs, picked by constructor. The (state, string) form
 * stores the string into the state when invoked. The (connection, reader) form runs a
 * frame-reading loop on the reader, then closes the connection with a status pair that depends on
 * how the loop ended. Each of its three exits closes the reader quietly.
 */
package app.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import app.functions.NoArgFunction;
import app.http2.FrameConnection;
import app.http2.FrameReader;
import app.text.TextPattern;
import app.util.IoUtils;

import java.io.IOException;

public final class TaskAction implements NoArgFunction {

    public final int kind;
    /**
     * A String for kind 0, or a FrameReader for kind 1.
     */
    public final Object value;
    /**
     * A MutableState for kind 0, or a FrameConnection for kind 1.
     */
    public final Object target;

    public TaskAction(MutableState mutableState, String str) {
        this.kind = 0;
        this.value = str;
        this.target = mutableState;
    }

    public TaskAction(FrameConnection connection, FrameReader reader) {
        this.kind = 1;
        this.target = connection;
        this.value = reader;
    }

    @Override
    public final Object invoke() {
        Unit unitValue = Unit.INSTANCE;
        Object currentValue = this.value;
        Object currentTarget = this.target;
        switch (this.kind) {
            case 0:
                String str = (String) currentValue;
                TextPattern pattern = LoginScreenKt.phonePattern;
                ((MutableState) currentTarget).setValue(str);
                return unitValue;
            default:
                FrameConnection connection = (FrameConnection) currentTarget;
                FrameReader reader = (FrameReader) currentValue;
                // Reads frames until the stream ends, then closes the connection with the matching codes.
                try {
                    // The first call passes true and must return true. Otherwise the IOException
                    // thrown here is caught below, and the connection closes with (2, 2, e).
                    if (!reader.nextFrame(true, this)) {
                        throw new IOException("Required SETTINGS preface not received");
                    }
                    // Later frames are read with false until nextFrame returns false, and this
                    // task is passed as the second argument each time.
                    do {
                    } while (reader.nextFrame(false, this));
                } catch (IOException e) {
                    // After an I/O failure the method returns normally, with the exception handed
                    // to close.
                    connection.close(2, 2, e);
                    IoUtils.closeQuietly(reader);
                    return unitValue;
                } catch (Throwable th) {
                    // Any other throwable closes the connection with (3, 3, null) and is rethrown
                    // once the reader is closed.
                    connection.close(3, 3, null);
                    IoUtils.closeQuietly(reader);
                    throw th;
                }
                // Reached only when the loop ends without an exception.
                connection.close(1, 9, null);
                IoUtils.closeQuietly(reader);
                return unitValue;
        }
    }
}
