package app.menu.callbacks;

public class TextItem
{
  public String toLanguage;
  public String toText;
  public String nativeText;
  public String toCode;
  public String fromCode;
  public String fromLanguage;
  public int id;
  public String fromText;
  
  /**
   * The target language comes before the source text, and the target code before the source code,
   * in the argument list. Each value is stored unchanged.
   */
  public TextItem(int id, String fromLanguage, String toLanguage, String fromText, String toText, String toCode, String fromCode, String nativeText)
  {
    this.id = id;
	this.fromLanguage = fromLanguage;
	this.fromText = fromText;
	this.toLanguage = toLanguage;
	this.toText = toText;
	this.toCode = toCode;
	this.fromCode = fromCode;
	this.nativeText = nativeText;
  }
}
