package optionsheet

/** One row of the options sheet. */
typealias SheetOption = com.maxkeppeler.sheets.options.Option
