package app.support

import android.util.Log
import java.util.Stack

/* Represent a graph */
class Digraph {

    /**
     * addEdge registers both ends, so every edge target is also a key.
     */
    val adjacency: MutableMap<String, ArrayList<String>> = mutableMapOf()

    /*
     * function to add an edge to graph
     */
    fun addEdge(label1: String, label2: String) {
        if (!adjacency.containsKey(label1)) {
            addVertex(label1)
        }
        if (!adjacency.containsKey(label2)) {
            addVertex(label2)
        }
        adjacency[label1]?.add(label2)
    }

    /*
     * function to add a vertex to graph
     */
    fun addVertex(label: String) {
        if (!adjacency.containsKey(label)) {
            adjacency[label] = arrayListOf()
        }
    }

    /** A recursive function used by topologicalSort */
    fun visit(v: String, visited: MutableMap<String, Boolean>, stack: Stack<String>) {

        // Mark the current node as visited.
        visited[v] = true
        // The visited map stops re-entry, so each vertex is pushed exactly once, even if edges
        // form a cycle.
        var currentNeedFor = adjacency[v]
        // Recur for all the vertices adjacent to this vertex
        currentNeedFor?.let { list ->
            for (current in list) {
                if (visited[current] == false)
                    visit(current, visited, stack)
            }
        }
        // Push current vertex to stack which stores result
        stack.push(v)
    }

    // The function to do Topological Sort.
    // It uses recursive visit()
    fun topologicalSort(): ArrayList<String> {
        val stack = Stack<String>()

        // Mark all the vertices as not visited
        val visited= mutableMapOf<String, Boolean>()
        adjacency.keys.forEach { visited[it] = false }

        // Call the recursive visit function to store
        // Topological Sort starting from all
        // vertices one by one
        for (v in adjacency.keys) {
            if (visited[v] == false) {
                visit(v, visited, stack)
            }
        }
        // Popping gives reverse post-order. For an edge a to b, with no cycle, a comes before b.
        val result = ArrayList<String>()
        while (!stack.isEmpty()) {
            val item = stack.pop()
            Log.i("Digraph", item)
            result.add(item)
        }
        return result
    }}
