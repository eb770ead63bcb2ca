package app.menu.callbacks;

public class TextItem
{
  public String author;
  public String category;
  public String footer;
  public String image;
  public String link;
  public String name;
  public int score;
  public String summary;
  
  /**
   * Author comes before summary in the argument list. Each value is stored unchanged.
   */
  public TextItem(int score, String name, String author, String summary, String category, String image, String link, String footer)
  {
    this.score = score;
	this.name = name;
	this.summary = summary;
	this.author = author;
	this.category = category;
	this.image = image;
	this.link = link;
	this.footer = footer;
  }
}
