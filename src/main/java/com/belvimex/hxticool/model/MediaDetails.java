/*
 * Serializable record of one media or paper entry. The first half stores plain fields with
 * matching accessors. The second half gives the paper screens their own method names, and most of
 * these read or write those same fields, so two names can share one slot: setPaperId, setUnitId
 * and setSubjectId(String) all write album, which getPaperId, getTopicIds and getUnitId all
 * return, so the last write wins for all of them. Only level, page and sectionId add storage of
 * their own.
 */
package com.belvimex.hxticool.model;

import java.io.Serializable;

public final class MediaDetails  implements Serializable{

	private int size;
	/**
	 * Also the paper type, since getType and setType read and write this field.
	 */
	private int duration;
	 /**
	  * Starts at 0; setCategoryId also writes it.
	  */
	 private int flags=0;
	 
	  private boolean enabled = false;
	  
	  String author;
	  
	private String description;
	/**
	 * setKnowledge also stores into this field.
	 */
	private String extra;
	private String artwork;
	private String preview;
	private String thumbnail;
	private String comment;
	/**
	 * getStudyExerciseId returns this value.
	 */
	private String tag;
	private String source;
	/**
	 * Starts as an empty string, so getDetail returns "" rather than null before setDetail is
	 * called.
	 */
	private String detail ="";
	
	private String format;
	/**
	 * Shared slot: written by setAlbum, setPaperId, setUnitId and setSubjectId(String), and read
	 * by getAlbum, getPaperId, getTopicIds and getUnitId.
	 */
	private String album;
	/**
	 * Shared slot for setGenre, setDiff, setUnitName and setKnowledgeName; getGenre, getLabel and
	 * getUnitName all return whichever of these was called last.
	 */
	private String genre;
	private String language;
	/**
	 * Also holds the subject index: setSubjectIndex writes it and getSubjectId returns it.
	 */
	private int year;
	/**
	 * getDbType returns this same value.
	 */
	private int index;
	/**
	 * setTypeIndex also writes rating.
	 */
	private int rating;
	/**
	 * Also the question count, through getQuestionCount and setQuestionCount.
	 */
	private int rank;
	private String url;
	/**
	 * setAnswerIds and setIds also overwrite name.
	 */
	private String name;
	/**
	 * setAnswer also stores into summary.
	 */
	private String summary;
	/**
	 * Starts at 0; setStatus and setDifficultyIndex also write it, so getCode returns the last
	 * value passed to setCode, setStatus or setDifficultyIndex.
	 */
	private int code =0;
	/**
	 * Has no getter; setMode stores the mode here and reset sets it back to 0.
	 */
	private int position;
	private String title;
	String date;
	public final int getIndex() {
		return index;
	}
	public final void setName(String name) {
		this.name = name;
	}
	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public final void setIndex(int index) {
		this.index = index;
	}
	public final String getName() {
		return name;
	}
	public final void setCode(int code) {
		this.code = code;
	}
	public final void setDetail(String detail) {
		this.detail = detail;
	}
	public final int getCode() {
		return code ;
	}
	public final void setRating(int rating) {
		this.rating = rating;
	}
	public final void setGenre(String genre) {
		this.genre = genre;
	}
	public final String getDetail() {
		return this.detail;
	}
	public final void setYear(int year) {
		this.year = year;
	}
	public final void setAlbum(String album) {
		this.album = album;
	}
	public final String getGenre() {
		return genre;
	}
	public final void setDuration(int duration) {
		this.duration = duration;
	}
	public final void setFormat(String format) {
		this.format = format;
	}
	public final int getRating() {
		return rating;
	}
	public final void setRank(int rank) {
		this.rank = rank;
	}
	public final void setComment(String comment) {
		this.comment = comment;
	}
	public final int getYear() {
		return year;
	}
	public final void setFlags(int flags) {
		this.flags = flags;
	}
	public final void setDescription(String description) {
		this.description = description;
	}
	public final int getDuration() {
		return duration;
	}
	public final void setSize(int size) {
		this.size = size;
	}
	
	public final void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}
	public final void reset() {
		this.position = 0;
	}
	public final void setLanguage(String language) {
		this.language = language;
	}

	public final String getAlbum() {
		return album;
	}
	public final void setExtra(String extra) {
		this.extra = extra;
	}
	public final String getFormat() {
		return format;
	}

	public final void setArtwork(String artwork) {
		this.artwork = artwork;
	}
	public final String getDescription() {
		return description;
	}
	public final void setPreview(String preview) {
	      this.preview = preview;
	    }
	public final String getThumbnail() {
		return thumbnail;
	}

	public final void setSource(String source) {
		this.source = source;
	}
	public final int getRank() {
		return rank;
	}
	public final void setAuthor(String author) {
		this.author = author;
	}
	public final String getPreview() {
		return preview;
	}
	public final void setDate(String date) {
		this.date = date;
	}

	public final String getSource() {
		return source;
	}
	public final void setSummary(String summary) {
		this.summary = summary;
	}
	public final int getFlags() {
		return flags;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}
	public final String getAuthor() {
		return this.author;
	}
	public final void setTitle(String title) {
		this.title = title;
	}
	
	public final String getDate() {
		return date;
	}
	
	public final void setUrl(String url) {
		this.url = url;
	}
	public final String getSummary() {
		return summary;
	}

	public final int getSize() {
		return size;
	}

	public final boolean isEnabled() {
		return enabled;
	}
	public final String getTag() {
		return tag;
	}
	public final String getTitle() {
		return title;
	}
	public final String getUrl() {
		return url;
	}
	
	@Override
	public final String toString(){
		if(this.description!=null){
			return this.description;
		}
		return this.description;
	}
	
	/**
	 * The names below are the ones the paper screens use; each reads or writes one of the fields
	 * above.
	 */
	private int level;
	/**
	 * Page backs both getPage and getOpenCount, so setPage also sets the open count.
	 */
	private int page;
	private int sectionId;

	public final int getType() {
		return duration;
	}
	public final void setType(int type) {
		this.duration = type;
	}
	public final String getPaperId() {
		return album;
	}
	public final void setPaperId(String paperId) {
		this.album = paperId;
	}
	public final String getTopicIds() {
		return album;
	}
	public final String getUnitId() {
		return album;
	}
	public final void setUnitId(String unitId) {
		this.album = unitId;
	}
	public final void setCategoryId(int categoryId) {
		this.flags = categoryId;
	}
	public final int getDbType() {
		return index;
	}
	/**
	 * Reads year, which setYear and setSubjectIndex write, not the string passed to setSubjectId.
	 */
	public final int getSubjectId() {
		return year;
	}
	/**
	 * The starters of downloaded and chapter papers pass the paper's own id here; the subject
	 * itself is set through setYear.
	 */
	public final void setSubjectId(String subjectId) {
		this.album = subjectId;
	}
	public final void setSubjectIndex(int subjectIndex) {
		this.year = subjectIndex;
	}
	public final String getStudyExerciseId() {
		return tag;
	}
	public final void setAnswerIds(String answerIds) {
		this.name = answerIds;
	}
	public final void setIds(String ids) {
		this.name = ids;
	}
	public final void setAnswer(String answer) {
		this.summary = answer;
	}
	public final void setStatus(int status) {
		this.code = status;
	}
	public final String getLabel() {
		return genre;
	}
	public final void setDiff(String diff) {
		this.genre = diff;
	}
	public final String getUnitName() {
		return genre;
	}
	public final void setUnitName(String unitName) {
		this.genre = unitName;
	}
	public final void setKnowledgeName(String knowledgeName) {
		this.genre = knowledgeName;
	}
	public final void setKnowledge(String knowledge) {
		this.extra = knowledge;
	}
	public final int getQuestionCount() {
		return rank;
	}
	public final void setQuestionCount(int questionCount) {
		this.rank = questionCount;
	}
	public final void setMode(int mode) {
		// The mode shares position, so a later call to reset() returns it to 0.
		this.position = mode;
	}
	public final int getLevel() {
		return level;
	}
	public final void setLevel(int level) {
		this.level = level;
	}
	/** The review's difficulty and type picks go where the topic picker keeps its own (setCode, setRating). */
	public final void setDifficultyIndex(int difficultyIndex) {
		this.code = difficultyIndex;
	}
	public final int getSectionId() {
		return sectionId;
	}
	public final void setTypeIndex(int typeIndex) {
		this.rating = typeIndex;
	}
	public final int getPage() {
		return page;
	}
	public final void setPage(int page) {
		this.page = page;
	}
	public final int getOpenCount() {
		return page;
	}
	public final String getExtra() {
		return extra;
	}
	public final String getComment() {
		return comment;
	}

	public MediaDetails() {

	}

}
