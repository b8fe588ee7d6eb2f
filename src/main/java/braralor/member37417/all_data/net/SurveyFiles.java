/*
 * Empty class with no fields or methods, so it holds no state and has no behaviour.
 */
package braralor.member37417.all_data.net;

public class SurveyFiles
{
}
