package shivam.gujaratibhajanavali;

/**
 * One bhajan, aarti or chalisa row as DataBaseHalper reads it; fav is 1 for a favourite.
 */
public class DataClass {
	private int id;
	private String title;
	private String text;
	private int fav;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getFav() {
		return fav;
	}

	public void setFav(int fav) {
		this.fav = fav;
	}
}
