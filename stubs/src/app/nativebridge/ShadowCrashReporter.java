/*
 * Stand-in for CrashReporter's natives, as a Robolectric shadow. The crash pipe is a java.nio pipe
 * (its number in CrashReporter.pipeFd is its place among the pipes opened); writeCrash stands for the
 * native crash handler writing a log into it. readCrashLog reads what waits there, null when
 * nothing does; reportCrash keeps each report.
 */
package app.nativebridge;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.Pipe;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(CrashReporter.class)
public class ShadowCrashReporter {

    static final List<Pipe> pipes = new ArrayList<>();
    static final List<String> reports = new ArrayList<>();

    static synchronized int openPipe() throws IOException {
        Pipe pipe = Pipe.open();
        pipe.source().configureBlocking(false);
        pipes.add(pipe);
        return pipes.size() - 1;
    }

    static synchronized void writeCrash(String log) throws IOException {
        pipes.get(CrashReporter.pipeFd).sink().write(ByteBuffer.wrap(log.getBytes(StandardCharsets.UTF_8)));
    }

    @Implementation
    protected static synchronized String readCrashLog() {
        ByteBuffer buffer = ByteBuffer.allocate(8192);
        try {
            if (pipes.get(CrashReporter.pipeFd).source().read(buffer) <= 0) {
                return null;
            }
        } catch (IOException e) {
            throw new ProxyStreamException(e.getMessage());
        }
        return new String(buffer.array(), 0, buffer.position(), StandardCharsets.UTF_8);
    }

    @Implementation
    protected static synchronized void reportCrash(String crashLog) {
        reports.add(crashLog);
    }
}
