package com.belvimex.hxticool;

/**
 * The kind of paper being answered: 1 topic, 2 past paper, 3 school paper, 4 textbook chapter, as
 * ExamJsonParser.buildExamPostJson reads it.
 */
final class PaperMode {
    private final int id;

    /**
     * The id is kept as given; a value outside 1 to 4 is not rejected here.
     */
    PaperMode(int id) {
        this.id = id;
    }

    final int getId() {
        return id;
    }
}
