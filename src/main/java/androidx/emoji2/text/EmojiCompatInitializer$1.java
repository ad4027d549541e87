/*
 * Provides a resume callback whose handler throws a NullPointerException whenever it is invoked.
 */
package androidx.emoji2.text;

import unnamed.ResumeObserver;

class EmojiCompatInitializer$1 implements ResumeObserver {
    @Override
    public final void onResume() {
        throw null;
    }
}
