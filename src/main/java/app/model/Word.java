/*
 * Mutable word entry that tracks whether the word has been guessed and whether it has been
 * revealed. Equality covers the text and both flags, and toString gives the bare word.
 */
package app.model;

import java.util.Objects;

public final class Word {
    private String word;
    private boolean guessed;
    private boolean revealed;

    public Word(String word, boolean guessed, boolean revealed) {
        this.word = word;
        this.guessed = guessed;
        this.revealed = revealed;
    }

    public boolean isRevealed() {
        return revealed;
    }

    public boolean isGuessed() {
        return guessed;
    }

    public String getWord() {
        return word;
    }

    public void setRevealed(boolean revealed) {
        this.revealed = revealed;
    }

    public void setGuessed(boolean guessed) {
        this.guessed = guessed;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Word)) {
            return false;
        }
        Word other = (Word) o;
        if (!Objects.equals(word, other.word)) {
            return false;
        }
        if (guessed != other.guessed) {
            return false;
        }
        return revealed == other.revealed;
    }

    @Override
    public int hashCode() {
        // For word "a" (hash 97), guessed true (1231), revealed false (1237): (97*31 + 1231)*31 +
        // 1237 = 132615. A null word throws NullPointerException here.
        return (word.hashCode() * 31 + Boolean.hashCode(guessed)) * 31 + Boolean.hashCode(revealed);
    }

    @Override
    public String toString() {
        return word;
    }
}
