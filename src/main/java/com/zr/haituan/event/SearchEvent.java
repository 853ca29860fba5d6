package com.zr.haituan.event;

/**
 * A search of the order lists. type names the list that searches (1 交单, 2 收单, 3 my orders) and
 * keyWord is the text searched for.
 */
public class SearchEvent {
    public int type;
    public String keyWord;

    public SearchEvent(int type, String keyWord) {
        this.type = type;
        this.keyWord = keyWord;
    }
}
