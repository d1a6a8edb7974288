package com.ixlevan;

import java.io.IOException;

public final class InputStreamAdapter implements ContentSource {

    public final StreamSource stream;

    public InputStreamAdapter(StreamSource stream) {
        this.stream = stream;
    }

    @Override
    public final ContentStream getContent() throws IOException {
        return new WrappedContentStream(stream.open());
    }

    @Override
    public final ContentStream getContentUnchecked() {
        try {
            return getContent();
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage());
        }
    }
}
