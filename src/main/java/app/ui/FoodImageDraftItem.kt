package app.ui

/** A recognized item appended to the pending draft (append mode): a food name with grams. */
typealias FoodImageDraftItem = app.form.FoodItem
