// Stand-in for the host's index events: an event about one index entry.
package com.epages.index.entities;

public abstract class IndexEvent {

    private final Index index;

    protected IndexEvent(Index index) {
        this.index = index;
    }

    public Index getIndex() {
        return index;
    }
}
