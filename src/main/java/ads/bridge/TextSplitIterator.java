/*
 * Splits a character sequence into consecutive substrings on demand, using the next start offset
 * as its only cursor. Each computeNext call returns one chunk; once the text is used up, it sets
 * state to 3 and returns null.
 */
package ads.bridge;

// Hands out the text in chunks of at most 4000 characters.
public final class TextSplitIterator extends BaseIterator {
    /**
     * Offset where the next chunk begins; -1 means the text is exhausted.
     */
    public int start = 0;
    /**
     * Chunks still allowed before the final one absorbs the rest of the text; the default leaves
     * it effectively unlimited.
     */
    public int limit = Integer.MAX_VALUE;
    public final CharSequence text;

    public TextSplitIterator(TextSplitter splitter, CharSequence text) {
        this.text = text;
    }

    @Override // BaseIterator
    public final String computeNext() {
        int chunkStart = this.start;
        CharSequence chars;
        int end;
        String result;
        while (true) {
            int next = this.start;
            if (next == -1) {
                state = 3;
                result = null;
                return result;
            }
            next += 4000;
            chars = this.text;
            // E.g. with 9000 characters, calls return [0,4000), [4000,8000), then [8000,9000) with
            // start set to -1, then null. Empty text yields one empty string, since 4000 >= 0 ends
            // it at once.
            if (next >= chars.length()) {
                next = -1;
            }
            if (next == -1) {
                end = chars.length();
                this.start = -1;
                next = -1;
            } else {
                this.start = next;
                end = next;
            }
            if (next != chunkStart) {
                break;
            }
            next++;
            this.start = next;
            if (next > chars.length()) {
                this.start = -1;
            }
        }
        if (chunkStart < end) {
            chars.charAt(chunkStart);
        }
        if (chunkStart < end) {
            chars.charAt(end - 1);
        }
        int remaining = this.limit;
        // When only one chunk is left, it runs to the end of the text regardless of the 4000
        // limit.
        if (remaining == 1) {
            end = chars.length();
            this.start = -1;
            if (end > chunkStart) {
                chars.charAt(end - 1);
            }
        } else {
            this.limit = remaining - 1;
        }
        result = chars.subSequence(chunkStart, end).toString();
        return result;
    }
}
